package nz.zalmera;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WrapperDriverTest {

    @BeforeAll
    static void load() throws Exception {
        // as Database_SybaseASA8DB loads it
        Class.forName("nz.zalmera.WrapperDriver").newInstance();
    }

    @AfterAll
    static void closeTrace() throws SQLException {
        ((WrapperDriver)DriverManager.getDriver("jdbc:wrapper:")).setLogWriter(null);
    }

    @Test
    void tracesQueryAndUpdateOverSQLite(@TempDir Path dir) throws Exception {
        String url = "jdbc:wrapper:class=org.sqlite.JDBC;trace=6;items=5;printLength=50;report=close;tracefile="
                + dir + "/trace{yyyy-MM-dd}.log;url=jdbc:sqlite::memory:";
        try (Connection c = DriverManager.getConnection(url)) {
            assertTrue(c instanceof WrapperConnection);
            Statement s = c.createStatement();
            s.executeUpdate("create table t (id integer, name text)");
            PreparedStatement ps = c.prepareStatement("insert into t values (?, ?)");
            for (int i = 1; i <= 2; i++) {
                ps.setInt(1, i);
                ps.setString(2, "n" + i);
                assertEquals(1, ps.executeUpdate());
            }
            ResultSet rs = s.executeQuery("select name from t where id > 1 order by id");
            assertTrue(rs.next());
            assertEquals("n2", rs.getString(1));
            assertFalse(rs.next());
        }
        String trace = Files.readString(dir.resolve("trace" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log"));
        assertTrue(trace.contains("executeUpdate(\"create table t (id integer, name text)\")"), trace);
        assertTrue(trace.contains("setString(2, \"n2\")"), trace);
        assertTrue(trace.contains("executeQuery(\"select name from t where id > 1 order by id\")"), trace);
        assertTrue(trace.contains("getString(1) -> \"n2\""), trace);
        // the timings report on close
        assertTrue(Pattern.compile("executions 2 \\(\\d+ ms\\), fetches 0 \\(\\d+ ms\\), columns 0 \\(\\d+ ms\\), "
                + "\"insert into t values \\(\\?, \\?\\)\"").matcher(trace).find(), trace);
        assertTrue(Pattern.compile("executions 1 \\(\\d+ ms\\), fetches 2 \\(\\d+ ms\\), columns 1 \\(\\d+ ms\\), "
                + "\"select name").matcher(trace).find(), trace);
    }

    @Test
    void badDriverClassOrNoUrlFailsTheConnect() {
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                "jdbc:wrapper:class=no.such.Driver;trace=0;url=jdbc:nosuch:db"));
        assertFalse(e instanceof WrapperException);
        assertThrows(WrapperException.class,
                () -> DriverManager.getConnection("jdbc:wrapper:class=org.sqlite.JDBC"));
    }

    @Test
    void aNewTraceFileClosesThePreviousOne(@TempDir Path dir) throws Exception {
        String url = "jdbc:wrapper:class=org.sqlite.JDBC;report=close;tracefile=" + dir + "/trace.log;url=jdbc:sqlite::memory:";
        DriverManager.getConnection(url).close();
        PrintWriter first = WrapperDriver.out;
        DriverManager.getConnection(url).close();
        first.println("after the next connect");
        assertTrue(first.checkError(), "the first trace file is still open");
    }

    @Test
    void metaDataAndStatementGiveTheWrapperConnection() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:wrapper:class=org.sqlite.JDBC;url=jdbc:sqlite::memory:")) {
            assertSame(c, c.getMetaData().getConnection());
            assertSame(c, c.createStatement().getConnection());
        }
    }
}
