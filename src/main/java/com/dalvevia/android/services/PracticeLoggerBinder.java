/*
 * Binder that holds two logger service references and returns only the second constructor argument
 * from getService; the first stays in a package-visible field.
 */
package com.dalvevia.android.services;

import android.os.Binder;

public class PracticeLoggerBinder extends Binder {
    private final PracticeLoggerService loggerServiceRef;
    final PracticeLoggerService loggerService;

    public PracticeLoggerBinder(PracticeLoggerService loggerService, PracticeLoggerService ref){
        super();
        this.loggerService = loggerService;
        this.loggerServiceRef=ref;
    }

    public PracticeLoggerService getService(){
        return loggerServiceRef;
    }

}
