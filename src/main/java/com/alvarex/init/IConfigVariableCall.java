/*
 * Receives the value that ConfigVariable.load reports when its request finishes.
 */
package com.alvarex.init;

public interface IConfigVariableCall {

    void variableCall(String value);

}
