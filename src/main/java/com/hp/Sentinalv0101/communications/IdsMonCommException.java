package com.hp.Sentinalv0101.communications;

/**
* Description:
* <p>
* Communications exception.
* 
* @requirement
* This class extends Exception.
*/
public class IdsMonCommException extends Exception {
    /**
     * Package-private, so only classes in this package can create it.
     */
    IdsMonCommException(String s) {
        super(s);
    }
}
