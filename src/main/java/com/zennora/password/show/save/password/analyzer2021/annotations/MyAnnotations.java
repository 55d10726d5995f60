/*
 * Declares no annotation elements, just four string constants kept together.
 */
package com.zennora.password.show.save.password.analyzer2021.annotations;

public @interface MyAnnotations {
    String next = "next";
    String done = "done";
    String firstRun = "firstrun";
    String HELP_FIRST_TIME="HELP_FIRST_TIME";
}
