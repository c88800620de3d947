/*
 * Declares the view contract for a screen that supplies a phone number and a phone code to whoever
 * holds it.
 */
package com.zalnera.login.compoents;

public interface LoginGetCodeComponent {


    interface IView{
       String getPhoneNumber();
       String getPhoneCode();
    }
}
