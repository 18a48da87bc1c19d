// Stand-in (plain) for the MSA OAID SDK's IdSupplier: the device identifiers the vendor service supplies.
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
