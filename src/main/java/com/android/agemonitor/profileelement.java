/*
 * Holds one profile as a linked-list node; vpn and lock hold "yes" or "no".
 */
package com.android.agemonitor;

class profileelement{
   String name;
   String url;
   String vpn;
   String lock;
   profileelement next;
}
