/*
 * View showing MainIcon entries, which are set all at once or replaced by position.
 */
package com.lorsano.mworking.ldxt.view;

import java.util.List;

import mvp.model.bean.home.MainIcon;

public interface VMain extends VBaseView {
    void setMainIconData(List<MainIcon> list);

    void setItem(int position, MainIcon icon);

    int getDataCount();
}
