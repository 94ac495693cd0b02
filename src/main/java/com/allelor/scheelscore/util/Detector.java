/*
 * Reports whether the class named by a fixed string can be loaded, returning false when
 * Class.forName throws ClassNotFoundException.
 */
package com.allelor.scheelscore.util;

public class Detector {
    private Detector(){

    }

    public boolean hasRetrofitOnClassPath(){
        boolean result = false;
        try{
            Class.forName("com.squareup.retrofit");
            result = true;
        } catch(ClassNotFoundException e){
            result = false;
        }

        return result;
    }
}
