/*
 * Activity that only runs the base onCreate, with no layout set and no views wired.
 */
package com.crm.posapplication.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Possignin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
