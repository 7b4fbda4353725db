/*
 * Plain record of one history row. Its package-private fields map one to one onto the HistoryBean
 * table columns that HistoryBeanSqlUtil.add writes.
 */
package com.zenmeza.yccamerainput.Bean;

/**
 * 历史记录
 */
public class HistoryBean {

    Long id;
    String historyID;
    String type;
    String imgPath;
    String text;
    String result;
    String time;

    public HistoryBean(Long id, String historyID, String type, String imgPath, String text, String result, String time) {
        this.id = id;
        this.historyID = historyID;
        this.type = type;
        this.imgPath = imgPath;
        this.text = text;
        this.result = result;
        this.time = time;
    }
}
