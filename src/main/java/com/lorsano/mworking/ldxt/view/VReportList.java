/*
 * List view of Report items that adds nothing to VBaseList.
 */
package com.lorsano.mworking.ldxt.view;

import mvp.model.bean.task.Report;

public interface VReportList extends VBaseList<Report> {
}
