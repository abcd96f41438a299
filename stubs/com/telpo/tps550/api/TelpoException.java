// Stand-in for the thermal printer vendor's SDK (a device library that no registry serves): the
// exception its printer calls declare.
package com.telpo.tps550.api;

public class TelpoException extends Exception {
}
