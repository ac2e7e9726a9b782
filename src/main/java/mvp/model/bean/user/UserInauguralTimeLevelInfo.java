/*
 * Describes level progress: the current level, the next level, and a condition count against a
 * condition total. Both level types are inner classes with the same four honor fields as
 * UserInauguralTimeItem, yet they are distinct types and cannot stand in for it or for each other.
 */
package mvp.model.bean.user;

public  class UserInauguralTimeLevelInfo {

        /**
         * Both level references are null until set, so code that reads
         * getNext_level().getHonor_name() must check first.
         */
        private Current_level current_level;
        private Next_level next_level;
        /**
         * condition and condition_total are stored apart. For example, condition 2 with
         * condition_total 5 reads as 2 of 5, and nothing here checks that condition stays at or
         * below the total or that the total is nonzero.
         */
        private int condition;

        private int condition_total;

        public int getCondition_total() {
            return condition_total;
        }

        public void setCondition_total(int condition_total) {
            this.condition_total = condition_total;
        }

        public void setCurrent_level(Current_level current_level) {
            this.current_level = current_level;
        }

        public Current_level getCurrent_level() {
            return current_level;
        }

        public void setNext_level(Next_level next_level) {
            this.next_level = next_level;
        }

        public Next_level getNext_level() {
            return next_level;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public int getCondition() {
            return condition;
        }

        /**
         * Current_level is a non-static inner class, so each instance needs an enclosing object,
         * as in info.new Current_level(); a static context cannot create one with plain new.
         */
        public class Current_level {

            private String honor_name;
            private String honor_desc;
            private String honor_img;
            /**
             * honor_status reads as 0 when unset, the same as a status sent as 0.
             */
            private int honor_status;

            public void setHonor_name(String honor_name) {
                this.honor_name = honor_name;
            }

            public String getHonor_name() {
                return honor_name;
            }

            public void setHonor_desc(String honor_desc) {
                this.honor_desc = honor_desc;
            }

            public String getHonor_desc() {
                return honor_desc;
            }

            public void setHonor_img(String honor_img) {
                this.honor_img = honor_img;
            }

            public String getHonor_img() {
                return honor_img;
            }

            public void setHonor_status(int honor_status) {
                this.honor_status = honor_status;
            }

            public int getHonor_status() {
                return honor_status;
            }
        }

        /**
         * Next_level has the same shape as Current_level but is a separate type, so moving a value
         * from next to current means copying each field into a new Current_level.
         */
        public class Next_level {

            private String honor_name;
            private String honor_desc;
            private String honor_img;
            private int honor_status;

            public void setHonor_name(String honor_name) {
                this.honor_name = honor_name;
            }

            public String getHonor_name() {
                return honor_name;
            }

            public void setHonor_desc(String honor_desc) {
                this.honor_desc = honor_desc;
            }

            public String getHonor_desc() {
                return honor_desc;
            }

            public void setHonor_img(String honor_img) {
                this.honor_img = honor_img;
            }

            public String getHonor_img() {
                return honor_img;
            }

            public void setHonor_status(int honor_status) {
                this.honor_status = honor_status;
            }

            public int getHonor_status() {
                return honor_status;
            }
        }
    }
