// Stand-in (plain) for the MSA OAID SDK's IIdentifierListener: told whether identifiers are supported, with their
// supplier (null when there is none).
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
