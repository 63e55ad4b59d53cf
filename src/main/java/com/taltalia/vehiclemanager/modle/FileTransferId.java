package com.taltalia.vehiclemanager.modle;

import com.taltalia.infomarket.module.IdDto;

/**
 * An id reference inside FileTransferRequest (assignee, assignor, archive).
 */
public class FileTransferId extends IdDto {

    public FileTransferId(String id) {
        super(id);
    }
}
