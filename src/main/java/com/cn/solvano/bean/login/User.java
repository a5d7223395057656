/*
 * Splits the login response into the token at the top level and a profile whose nested third
 * object records the login binding; all fields are read-only.
 */
package com.cn.solvano.bean.login;

/**
 * Login result: the API token plus the user's profile.
 */
public class User {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private int id;
        private String nickname;
        /** The phone number the account was registered with. */
        private String username;
        private String avatar;
        /**
         * rong_token is a separate credential from the top-level token and is stored on the
         * profile, not beside it.
         */
        private String rong_token;
        private ThirdBean third;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRong_token() {
            return rong_token;
        }

        public ThirdBean getThird() {
            return third;
        }

        /**
         * Third-party login binding.
         */
        public static class ThirdBean {

            /**
             * login_type is a string, so it must be compared with equals, not with ==.
             */
            private String login_type;

            public String getLogin_type() {
                return login_type;
            }
        }
    }
}
