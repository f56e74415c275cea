/*
 * Callbacks that r's accessibility node provider hands each of its four queries to.
 */
package android.support.v4.a.a;

import android.os.Bundle;

import java.util.List;

interface s
{
  Object a(int virtualViewId);
  
  List a(String text, int virtualViewId);
  
  boolean a(int virtualViewId, int action, Bundle arguments);
  
  Object b(int focus);
}
