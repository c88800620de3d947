package com.dorvinia.cylavik.plugin.imagepicker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the picker's screens (the grid picker and the preview).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
