/*
 * Builds a new mutable list of eight fixed Router entries on every call, each made from five
 * string literals including a dotted IPv4 address. Callers may change the returned list without
 * affecting later calls.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

import com.zennora.password.show.save.password.analyzer2021.models.Router;

import java.util.ArrayList;
import java.util.List;

public class HelperClass {
    public static List<Router> getRouteraList()
    {
        List<Router> list = new ArrayList<>();
        list.add(new Router("Wave","11Wave 11WA-321A","192.168.98.11","N/A","public" ));
        list.add(new Router("Wire","2Wire 2700HG B 4.25.19","192.168.1.254","N/A","N/A"));
        list.add(new Router("Wire","2Wire 3600HGV","192.168.1.254","N/A","N/A"));
        list.add(new Router("Wire","2Wire 3800HGV-B","192.168.1.254","N/A","N/A"));
        list.add(new Router("Wire","2Wire 4GR","192.168.20.1","admin","admin"));
        list.add(new Router("Com","3Com 3CR414492","192.168.200.254","root","!root"));
        list.add(new Router("Com","3Com 3CRTRV10075","192.168.0.1","N/A","N/A"));
        list.add(new Router("Com","3Com 3CRWE454G75","192.168.1.250","N/A","admin"));
        return list;
    }
}
