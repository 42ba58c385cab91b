/*
 * Binder that holds two service references and returns only the second constructor argument from
 * getService; the first stays in a package-visible field.
 */
package com.dalvevia.android.services;

import android.os.Binder;

public class MetronomeBinder extends Binder {
    private final MetronomeService metronomeServiceRef;
    final MetronomeService metronomeService;
    public MetronomeBinder(MetronomeService metronomeService, MetronomeService ref){
        super();
        this.metronomeService = metronomeService;
        this.metronomeServiceRef=ref;
    }

    public MetronomeService getService(){
        return metronomeServiceRef;
    }

}
