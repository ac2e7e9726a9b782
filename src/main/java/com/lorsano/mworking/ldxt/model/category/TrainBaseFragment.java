/*
 * Abstract subclass of BaseFragment that declares no members of its own.
 */
package com.lorsano.mworking.ldxt.model.category;

import com.lorsano.mworking.ldxt.base.BaseFragment;

public abstract class TrainBaseFragment extends BaseFragment {
}
