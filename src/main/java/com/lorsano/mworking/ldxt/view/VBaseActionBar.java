package com.lorsano.mworking.ldxt.view;

/**
 * Marks a view contract whose screen sits under the app's title bar (BaseBackActionBar); it adds
 * no calls of its own.
 */
public interface VBaseActionBar {
}
