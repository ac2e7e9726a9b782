/*
 * Holds one honor: its name, description, image and an int status.
 */
package mvp.model.bean.user;

 public class UserInauguralTimeItem {

        private String honor_name;
        private String honor_desc;
        private String honor_img;
        /**
         * honor_status is a bare int with no named values here, and an unset field reads as 0. The
         * level classes in UserInauguralTimeLevelInfo have the same four fields but are separate
         * types, so values must be copied field by field.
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
