package mvp.model.bean.category;

/**
 * 搜索结果列表项（VSearch 的行）
 */
public class CategorySearch extends Category {
}
