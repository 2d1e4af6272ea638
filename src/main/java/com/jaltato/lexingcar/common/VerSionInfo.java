/*
 * Declares shared constants: a default version string plus two groups of int codes, each numbered
 * consecutively from 0.
 */
package com.jaltato.lexingcar.common;

public interface VerSionInfo {
    String Default_T_VERSION = "default";

    interface UI_TYPE {
        int default_ui = 0;
        int xinri_ui = 1;
        int xiaoniao_ui = 2;
        int xindazhou_ui = 3;
        int sanya_ui = 4;
        int xinweidongli_ui = 5;

    }

    interface NEWS_TYPE {
        int bt_news = 0;
        int cat1_bt_news = 1;
        int alarm_news = 2;
        int wifi_bt_news = 3;
    }
}
