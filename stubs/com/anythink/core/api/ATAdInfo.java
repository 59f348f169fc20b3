// Stand-in for the TopOn ad SDK (com.anythink): facts about a shown ad; none is ever shown.
package com.anythink.core.api;

public class ATAdInfo {
}
