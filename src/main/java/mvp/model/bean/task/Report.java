package mvp.model.bean.task;

/**
 * 任务汇报，VReportList 的行类型；现有代码不读取它的成员。
 */
public class Report {
}
