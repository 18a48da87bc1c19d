/*
 * Holds one entry of a bottom menu: its mark, name, image, jump URL and hint, plus an optional
 * submenu. The submenu carries two rows of items, line_one and line_two, both built from the
 * nested LineOneBean type. Every class is a plain holder of snake_case fields with getters and
 * setters and does no checking.
 */
package com.mm.michat.collect.bean;

import java.io.Serializable;
import java.util.List;

public class BlindBottomMenuBean {

    /**
     * Boxed Boolean, so it stays null when never set; unboxing getSub_menu() in a condition would
     * then throw.
     */
    private Boolean sub_menu;
    private String menu_mark;
    private String menu_name;
    private String menu_img;
    private String jump_url;
    private String hint;
    /**
     * Stays null unless set; callers reading line_one or line_two must check it first.
     */
    private SubMenuDataBean sub_menu_data;

    public Boolean getSub_menu() {
        return sub_menu;
    }

    public void setSub_menu(Boolean sub_menu) {
        this.sub_menu = sub_menu;
    }

    public String getMenu_mark() {
        return menu_mark;
    }

    public void setMenu_mark(String menu_mark) {
        this.menu_mark = menu_mark;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getMenu_img() {
        return menu_img;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMenu_img(String menu_img) {
        this.menu_img = menu_img;
    }

    public SubMenuDataBean getSub_menu_data() {
        return sub_menu_data;
    }

    public void setSub_menu_data(SubMenuDataBean sub_menu_data) {
        this.sub_menu_data = sub_menu_data;
    }

    /**
     * Implements Serializable, unlike the outer bean, so only this part can go through Java
     * serialization on its own.
     */
    public static class SubMenuDataBean implements Serializable{

        /**
         * Items of the first submenu row; line_two uses the same item type for the second row.
         */
        private List<LineOneBean> line_one;
        private List<LineOneBean> line_two;

        public List<LineOneBean> getLine_one() {
            return line_one;
        }

        public void setLine_one(List<LineOneBean> line_one) {
            this.line_one = line_one;
        }

        public List<LineOneBean> getLine_two() {
            return line_two;
        }

        public void setLine_two(List<LineOneBean> line_two) {
            this.line_two = line_two;
        }

        /**
         * Carries the same five strings as the outer entry but no submenu fields, so submenus nest
         * only one level deep.
         */
        public static class LineOneBean implements Serializable{

            private String menu_mark;
            private String menu_name;
            private String menu_img;
            private String jump_url;
            private String hint;

            public String getMenu_mark() {
                return menu_mark;
            }

            public void setMenu_mark(String menu_mark) {
                this.menu_mark = menu_mark;
            }

            public String getMenu_name() {
                return menu_name;
            }

            public void setMenu_name(String menu_name) {
                this.menu_name = menu_name;
            }

            public String getMenu_img() {
                return menu_img;
            }

            public void setMenu_img(String menu_img) {
                this.menu_img = menu_img;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }
        }
    }
}
