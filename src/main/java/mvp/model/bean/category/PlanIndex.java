/*
 * Stage and resource position with value equality, so two instances holding the same indexes match
 * as map keys or in list lookups.
 */
package mvp.model.bean.category;

/**
 * 计划中的位置：阶段下标和阶段内资源下标，均从 0 开始。
 */
public class PlanIndex {

    int stageIndex;
    int resourceIndex;

    public PlanIndex(int stageIndex, int resourceIndex) {
        this.stageIndex = stageIndex;
        this.resourceIndex = resourceIndex;
    }

    public int getStageIndex() {
        return stageIndex;
    }

    public int getResourceIndex() {
        return resourceIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlanIndex)) {
            return false;
        }
        PlanIndex other = (PlanIndex) o;
        return stageIndex == other.stageIndex && resourceIndex == other.resourceIndex;
    }

    @Override
    public int hashCode() {
        // For stage 2 and resource 5 this gives 2*31+5 = 67; equal index pairs always give equal
        // hashes, as equals requires.
        return stageIndex * 31 + resourceIndex;
    }

}
