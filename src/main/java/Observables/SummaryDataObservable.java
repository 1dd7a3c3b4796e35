/*
 * Holds one shared instance; updateValue marks it changed and pushes the given object to its
 * observers while holding the instance's lock.
 */
package Observables;

import java.util.Observable;

/**
 * Custom observable for summary data.
 */
public class SummaryDataObservable extends Observable {

    private static  final SummaryDataObservable instance = new SummaryDataObservable();

    public static SummaryDataObservable getInstance(){
        return instance;
    }

    private SummaryDataObservable()
    {

    }
    public void updateValue(Object o) {
        synchronized(this){
            setChanged();
            notifyObservers(o);
        }
    }
}
