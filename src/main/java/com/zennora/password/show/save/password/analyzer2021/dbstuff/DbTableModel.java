package com.zennora.password.show.save.password.analyzer2021.dbstuff;

/**
 * One saved network: a row of FeedReaderContract's table. DbHelper reads the fields directly.
 */
public class DbTableModel {
    String ssid;
    String password;
    String location;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
