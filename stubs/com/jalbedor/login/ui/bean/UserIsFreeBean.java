/*
 * Stand-in for the maker's sign-in library bean (com.jalbedor.login): the user-is-free flags the
 * service answers.
 */
package com.jalbedor.login.ui.bean;

public class UserIsFreeBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean isLogin;
        private boolean isOpen;
        private boolean isShowicon;

        public boolean isLogin() {
            return isLogin;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isShowicon() {
            return isShowicon;
        }
    }
}
