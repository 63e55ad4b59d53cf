package com.taltalia.model;

/**
 * A vehicle listing of the Cyc kind as the server's getCyc answers it (com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto,
 * whose vehiclepub also carries the names of its dictionary values).
 */
public class Cyc extends com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto {
}
