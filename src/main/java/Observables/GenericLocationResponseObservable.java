/*
 * Process-wide singleton that broadcasts each value passed to updateValue to every registered
 * observer, on the caller's thread.
 */
package Observables;

import java.util.Observable;

/**
 * Custom observable for general location requests.
 */
public class GenericLocationResponseObservable extends Observable{
    private static final GenericLocationResponseObservable instance = new GenericLocationResponseObservable();

    public static GenericLocationResponseObservable getInstance(){
        return instance;

    }
    private GenericLocationResponseObservable(){

    }
    public void updateValue(Object data){
        synchronized (this){
            // notifyObservers does nothing unless the changed flag is set, and it clears that flag
            // again after notifying.
            setChanged();
            notifyObservers(data);
        }
    }
}
