// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), written from this app's callers;
// makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
