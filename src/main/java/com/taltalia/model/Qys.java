package com.taltalia.model;

/**
 * A vehicle listing of the Qys kind as the server's getQys answers it (com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto,
 * whose vehiclepub also carries the names of its dictionary values).
 */
public class Qys extends com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto {
}
