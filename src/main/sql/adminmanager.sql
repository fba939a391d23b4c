-- adminmanager schema for MariaDB 10.11: load as root with `mariadb < src/main/sql/adminmanager.sql`
SET NAMES utf8mb4;
SET sql_mode = 'STRICT_TRANS_TABLES,NO_AUTO_VALUE_ON_ZERO,NO_ENGINE_SUBSTITUTION';

DROP DATABASE IF EXISTS adminmanager;
CREATE DATABASE adminmanager CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE adminmanager;

DROP USER IF EXISTS 'adminmanager'@'localhost', 'adminmanager'@'127.0.0.1';
CREATE USER 'adminmanager'@'localhost' IDENTIFIED BY 'adminmanager';
CREATE USER 'adminmanager'@'127.0.0.1' IDENTIFIED BY 'adminmanager';
GRANT ALL PRIVILEGES ON adminmanager.* TO 'adminmanager'@'localhost', 'adminmanager'@'127.0.0.1';

CREATE TABLE s_department (
  id varchar(20) NOT NULL,
  name varchar(100),
  sign int NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
);

CREATE TABLE s_role (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100),
  remark varchar(255),
  style text,
  PRIMARY KEY (id)
);

CREATE TABLE s_userinfo (
  id varchar(20) NOT NULL,
  username varchar(50),
  password varchar(50),
  name varchar(50),
  department_id varchar(20),
  role_id int,
  sign int NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
);

CREATE SEQUENCE s_userinfo_seq START WITH 2;

CREATE TABLE s_userinfo_style (
  user_id varchar(20) NOT NULL,
  css_name varchar(100),
  PRIMARY KEY (user_id)
);

CREATE TABLE s_userinfo_right (
  id int NOT NULL AUTO_INCREMENT,
  style text,
  PRIMARY KEY (id)
);

CREATE TABLE s_d_userinfo (
  name varchar(50) NOT NULL,
  password varchar(50),
  role varchar(20),
  PRIMARY KEY (name)
);

CREATE TABLE s_module (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100),
  parent_id int NOT NULL DEFAULT 0,
  portal_link varchar(255),
  portal varchar(255),
  is_open int,
  PRIMARY KEY (id)
);

CREATE TABLE s_module2 (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100),
  path varchar(255),
  portal varchar(255),
  is_open int,
  PRIMARY KEY (id)
);

CREATE TABLE s_operate (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100),
  module_id int,
  class_name varchar(255),
  method_name varchar(100),
  PRIMARY KEY (id)
);

CREATE TABLE s_datatype (
  type int NOT NULL,
  remark varchar(100),
  PRIMARY KEY (type)
);

CREATE TABLE s_role_operate (
  id int NOT NULL AUTO_INCREMENT,
  role_id int,
  operate_id int,
  datatype_type int,
  s_id_array text,
  sql_content text,
  s_id_type int,
  PRIMARY KEY (id)
);

CREATE TABLE s_left (
  id int NOT NULL AUTO_INCREMENT,
  rownum_r varchar(100),
  rownum varchar(100),
  name varchar(100),
  url varchar(255),
  target varchar(50),
  parent int NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE s_role_left (
  id int NOT NULL AUTO_INCREMENT,
  role_id int,
  left_id int,
  PRIMARY KEY (id)
);

CREATE TABLE s_left_custom (
  id int NOT NULL AUTO_INCREMENT,
  user_id varchar(20),
  name varchar(100),
  url varchar(255),
  target varchar(50),
  PRIMARY KEY (id)
);

CREATE TABLE s_title_link (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100),
  titlelinks varchar(1000),
  PRIMARY KEY (id)
);

CREATE TABLE s_dataanalysis (
  id int NOT NULL AUTO_INCREMENT,
  name varchar(100),
  modelname varchar(255),
  showtype varchar(20),
  field varchar(1000),
  rows_r int,
  tabid int,
  PRIMARY KEY (id)
);

CREATE TABLE s_log_login (
  id int NOT NULL AUTO_INCREMENT,
  user_id varchar(20),
  type varchar(50),
  operate_time datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
);

CREATE TABLE s_log (
  id int NOT NULL AUTO_INCREMENT,
  user_id varchar(20),
  type varchar(50),
  class_name varchar(255),
  method_name varchar(100),
  method_parameter text,
  operate_sql text,
  operate_time datetime NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
);

DELIMITER //

CREATE PROCEDURE nextval_user(IN departmentId varchar(20), OUT id varchar(20))
BEGIN
  SET id = CAST(NEXTVAL(s_userinfo_seq) AS char);
  WHILE EXISTS (SELECT 1 FROM s_userinfo u WHERE u.id = id) DO
    SET id = CAST(NEXTVAL(s_userinfo_seq) AS char);
  END WHILE;
END//

CREATE PROCEDURE pro_departmentDelete(IN departmentId varchar(20))
BEGIN
  UPDATE s_userinfo SET department_id = '-1' WHERE department_id = departmentId;
  DELETE FROM s_department WHERE id = departmentId;
END//

DELIMITER ;

INSERT INTO s_role (id, name, remark) VALUES (0, '超级管理员', '系统管理员');
INSERT INTO s_department (id, name, sign) VALUES ('0', '默认部门', 1);
INSERT INTO s_userinfo (id, username, password, name, department_id, role_id, sign) VALUES ('1', 'admin', 'admin', '管理员', '0', 0, 1);
INSERT INTO s_d_userinfo (name, password, role) VALUES ('developer', 'developer', '0');
INSERT INTO s_datatype (type, remark) VALUES (0, '全部数据'), (1, '本人数据'), (2, '本部门数据'), (3, '指定数据');
