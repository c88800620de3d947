/*
 * Wraps an Intent so that reading or writing its extras never passes an exception back to the
 * caller. The constructor hands the given intent to the Intent copy constructor. Each getter
 * declared here delegates to Intent and, on any Throwable, Errors included, returns null for
 * object and array types or the caller's default for primitives. Each putter returns this on
 * failure, so a chained call carries on. Intent methods not declared here, such as getExtras or
 * hasExtra, are inherited unchanged.
 */
package com.zentezo.component.basetool.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SafeIntent extends Intent {

    public SafeIntent(Intent intent){
        super(intent);
    }

    @Override
    public boolean[] getBooleanArrayExtra(String name) {
        // Reading any extra can unparcel the whole extras bundle, which may throw when a stored
        // value's class cannot be loaded; here that failure yields null, the same result as a
        // missing key.
        try {
            return super.getBooleanArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        // The catch hands back the caller's default, so a missing key and an unreadable bundle
        // look the same to the caller.
        try{
            return super.getBooleanExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public Bundle getBundleExtra(String name) {
        try{
            // A nested Bundle is returned as stored; if the outer extras cannot be read, null
            // comes back instead.
            return super.getBundleExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public byte[] getByteArrayExtra(String name) {
        try{
            // Like every array getter in this class, a missing key and a failed read both give
            // null, so callers must handle null either way.
            return super.getByteArrayExtra(name);
        }catch(Throwable throwable){
            return null;
        }
    }

    @Override
    public byte getByteExtra(String name, byte defaultValue) {
        try{
            // Each primitive getter follows one rule: the catch returns defaultValue, the same
            // value super gives for an absent key.
            return super.getByteExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public char[] getCharArrayExtra(String name) {
        try{
            return super.getCharArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public char getCharExtra(String name, char defaultValue) {
        try{
            return super.getCharExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public CharSequence getCharSequenceExtra(String name) {
        try{
            // Null here can mean no such key or a read that threw; a stored String also comes back
            // through this CharSequence getter.
            return super.getCharSequenceExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public double[] getDoubleArrayExtra(String name) {
        try{
            return super.getDoubleArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        try{
            // A double extra that cannot be read falls back to defaultValue rather than 0.0.
            return super.getDoubleExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public float[] getFloatArrayExtra(String name) {
        try{
            return super.getFloatArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public float getFloatExtra(String name, float defaultValue) {
        try{
            return super.getFloatExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public int[] getIntArrayExtra(String name) {
        try{
            return super.getIntArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        try{
            // Often used for ids and flags from launching code; a bad bundle gives defaultValue,
            // so pick a default that callers can recognise.
            return super.getIntExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try{
            // The list comes back as stored in the extras; null covers both absence and a failed
            // read.
            return super.getIntegerArrayListExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public long[] getLongArrayExtra(String name) {
        try{
            return super.getLongArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        try{
            return super.getLongExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public Parcelable[] getParcelableArrayExtra(String name) {
        try{
            // Parcelable arrays need their element classes loadable at read time, a common cause
            // of the failures this catch absorbs.
            return super.getParcelableArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try{
            // T is chosen by the caller and is not checked here against the stored element type.
            return super.getParcelableArrayListExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try{
            // As with the list getter, T is inferred from the call site and not checked here.
            return super.getParcelableExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        try{
            // Reading a Serializable can also fail while the object is rebuilt; since that happens
            // inside super, the catch covers it and yields null.
            Serializable serializable = super.getSerializableExtra(name);
            return serializable;
        }catch (Throwable throwable){
            return null;
        }
    }


    @Override
    public short[] getShortArrayExtra(String name) {
        try{
            return super.getShortArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public short getShortExtra(String name, short defaultValue) {
        try{
            return super.getShortExtra(name, defaultValue);
        }catch (Throwable throwable){
            return defaultValue;
        }
    }

    @Override
    public String[] getStringArrayExtra(String name) {
        try{
            return super.getStringArrayExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public ArrayList<String> getStringArrayListExtra(String name) {
        try{
            return super.getStringArrayListExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public String getStringExtra(String name) {
        try{
            // Callers reading a String must treat null as both "not sent" and "could not read".
            return super.getStringExtra(name);
        }catch (Throwable throwable){
            return null;
        }
    }

    @Override
    public Intent putExtra(String name, boolean value) {
        try{
            // super.putExtra returns this same object, so success and failure give the same
            // reference; chained calls stay on this SafeIntent, though typed as Intent.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtras(Bundle extras) {
        try{
            // Merges the given bundle into the extras; a failure is not reported, so callers that
            // need the values must read them back.
            return super.putExtras(extras);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        try{
            // List putters follow the same pattern: on failure the intent is returned as is, with
            // nothing to show that the write failed.
            return super.putIntegerArrayListExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        try{
            // Accepts any list whose elements extend Parcelable; the elements are not checked
            // here.
            return super.putParcelableArrayListExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putStringArrayListExtra(String name, ArrayList<String> value) {
        try{
            return super.putStringArrayListExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, byte value) {
        try {
            // Primitive putters behave alike: try the store, and on failure keep the chain going
            // by returning this.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, char value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, short value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, int value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, long value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, float value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, double value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, String value) {
        try {
            // A null String value goes straight to super; only a Throwable changes the flow here.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, CharSequence value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, Parcelable value) {
        try {
            // A Parcelable stored here is written out when the intent is parcelled, so a failure
            // at that later point happens outside this method.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, Parcelable[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, Serializable value) {
        try {
            // The value is stored under the Serializable overload, so a later read must use
            // getSerializableExtra.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, boolean[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, byte[] value) {
        try {
            // Array putters match the scalar ones: a failed store returns this unchanged.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, short[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, char[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, int[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, long[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, float[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, double[] value) {
        try {
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, String[] value) {
        try {
            // Pairs with getStringArrayExtra above, which gives null if this store did not take.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }

    @Override
    public Intent putExtra(String name, Bundle value) {
        try {
            // Stores a nested Bundle; pairs with getBundleExtra, which gives null when the outer
            // extras cannot be read.
            return super.putExtra(name, value);
        }catch (Throwable throwable){
            return this;
        }
    }
}
