// Stand-in for the desktop toolkit's class NSObject: the root of its objects.
package com.apple.cocoa.foundation;

public class NSObject {
}
