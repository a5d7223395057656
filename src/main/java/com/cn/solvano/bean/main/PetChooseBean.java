package com.cn.solvano.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * One filter group from api/filters/walk (sex, sterilize, status, sort, pet kind...). hasNext is
 * true when a choice opens a list of breeds.
 */
public class PetChooseBean implements Serializable {

    private String title;
    private String name;
    private boolean hasNext;
    private List<ParamsBean> params;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    /**
     * Named getHasNext, not isHasNext; the field stays hasNext.
     */
    public boolean getHasNext() {
        return hasNext;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    /**
     * One choice of a group. state is local only: 1 when selected.
     */
    public static class ParamsBean implements Serializable {

        /**
         * A string, unlike the int ids of PetCategoryBean.
         */
        private String id;
        private String title;
        /**
         * Not from the server: starts at 0 and is set to 1 when the choice is picked.
         */
        private int state;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
