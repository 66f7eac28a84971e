// Stand-in for the desktop toolkit's class NSResponder: what a window's first responder can be.
package com.apple.cocoa.application;

public abstract class NSResponder {
}
