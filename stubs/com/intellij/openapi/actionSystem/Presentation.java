// Stand-in of the host IDE's API: how an action shows in a menu.
package com.intellij.openapi.actionSystem;

import java.util.HashMap;
import java.util.Map;

public final class Presentation {
  private String text;
  private boolean enabled = true;
  private boolean visible = true;
  private boolean performGroup = true;
  private final Map<String, Object> clientProperties = new HashMap<>();

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  /**
   * No setEnabled exists here, so only setEnabledAndVisible can clear enabled, unlike the IDE's
   * Presentation.
   */
  public boolean isEnabled() { return enabled; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }

  public boolean isEnabledAndVisible() { return enabled && visible; }

  public void setEnabledAndVisible(boolean value) { enabled = visible = value; }

  public boolean isPerformGroup() { return performGroup; }

  public void setPerformGroup(boolean performGroup) { this.performGroup = performGroup; }

  public void putClientProperty(String key, Object value) { clientProperties.put(key, value); }
}
