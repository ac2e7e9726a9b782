/*
 * A view contract with one call: getPresenter returns the presenter that drives this view.
 */
package com.lorsano.mworking.ldxt.view;

import com.lorsano.mworking.ldxt.base.Presenter;

/**
 * Root of the view contracts: every screen or fragment that a presenter drives. BaseActivity and
 * BaseFragment implement it, so a subclass only overrides getPresenter when it has one.
 */
public interface VBaseView {
    Presenter getPresenter();
}
