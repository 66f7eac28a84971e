// Stand-in for the desktop toolkit's interface _NSObsoleteMenuItemProtocol: a menu item as its
// validation sees it.
package com.apple.cocoa.application;

public interface _NSObsoleteMenuItemProtocol {
    int tag();
}
