/*
 * Holds one router model's make, model, admin IP and default credentials. The constructor sets the
 * fields and the getters read them.
 */
package com.zennora.password.show.save.password.analyzer2021.models;

/**
 * Default login of one router model, as listed by HelperClass.
 */
public class Router {
    String routerMake;
    String routerModel;
    String routerIp;
    String userName;
    String password;

    /**
     * Arguments go in the order make, model, IP, user name, password. All five are strings, so
     * swapped arguments still compile.
     */
    public Router(String routerMake, String routerModel, String routerIp, String userName, String password) {
        this.routerMake = routerMake;
        this.routerModel = routerModel;
        this.routerIp = routerIp;
        this.userName = userName;
        this.password = password;
    }

    public String getRouterMake() {
        return routerMake;
    }

    public String getRouterModel() {
        return routerModel;
    }

    public String getRouterIp() {
        return routerIp;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
