package android.support.v4.a.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

class r {
  public static Object a(final s bridge) {
    return new AccessibilityNodeProvider()
    {
      @Override
      public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
      {
        return (AccessibilityNodeInfo)bridge.a(virtualViewId);
      }

      @Override
      public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId)
      {
        return bridge.a(text, virtualViewId);
      }

      @Override
      public AccessibilityNodeInfo findFocus(int focus)
      {
        return (AccessibilityNodeInfo)bridge.b(focus);
      }

      @Override
      public boolean performAction(int virtualViewId, int action, Bundle arguments)
      {
        return bridge.a(virtualViewId, action, arguments);
      }
    };
  }
}
