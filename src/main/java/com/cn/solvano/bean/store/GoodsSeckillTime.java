/*
 * Describes one flash-sale session with display strings for its date and time, a running flag, and
 * start and end times as int seconds. Nothing here derives current from the times; it is taken as
 * received.
 */
package com.cn.solvano.bean.store;

/**
 * One flash-sale session (api/mall/secKill/index); times are in seconds, current marks the
 * running session.
 */
public class GoodsSeckillTime {

    private int id;
    private String date_str;
    private String time_str;
    private boolean current;
    /**
     * For example, start 3600 and end 7200 give a session of 3600 seconds, which is one hour.
     */
    private int start_time;
    private int end_time;

    public int getId() {
        return id;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getTime_str() {
        return time_str;
    }

    public boolean isCurrent() {
        return current;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }
}
