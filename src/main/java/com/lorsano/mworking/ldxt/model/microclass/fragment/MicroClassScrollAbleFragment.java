package com.lorsano.mworking.ldxt.model.microclass.fragment;

import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.widget.scrollablelayoutlib.ScrollableHelper;

/**
 * A page under a ScrollableLayout's header: the layout scrolls the page's getScrollableView once
 * the header is gone.
 */
public abstract class MicroClassScrollAbleFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
