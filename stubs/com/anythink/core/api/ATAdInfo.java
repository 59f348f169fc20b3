// Stand-in for the TopOn ad SDK (com.anythink): facts about a shown ad; the stand-in's videos show nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
