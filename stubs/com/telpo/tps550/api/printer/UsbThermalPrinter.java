// Stand-in for the thermal printer vendor's SDK (a device library that no registry serves). It
// drives no printer: printString writes the lines added since reset to standard output.
package com.telpo.tps550.api.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.telpo.tps550.api.TelpoException;

import java.util.ArrayList;
import java.util.List;

public class UsbThermalPrinter {

    private final List<String> lines = new ArrayList<>();

    public UsbThermalPrinter(Context context) {
    }

    public void start(int mode) throws TelpoException {
    }

    public void reset() throws TelpoException {
        lines.clear();
    }

    public void setMonoSpace(boolean monoSpace) throws TelpoException {
    }

    public void printLogo(Bitmap logo, boolean fitWidth) throws TelpoException {
    }

    public void addString(String text) throws TelpoException {
        lines.add(text);
    }

    public void printString() throws TelpoException {
        System.out.println(String.join("\n", lines));
    }

    public void walkPaper(int lines) throws TelpoException {
    }

    public void stop() {
    }
}
