// Stand-in for the report engine's hidden class common.f.b, which is not in the repository.
package com.dranetor.reports.common.f;

import java.util.ArrayList;

public class b extends ArrayList {
}
