package com.taltalia.model;

/**
 * A vehicle listing of the Zts kind as the server's getZts answers it (com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto,
 * whose vehiclepub also carries the names of its dictionary values).
 */
public class Zts extends com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto {
}
