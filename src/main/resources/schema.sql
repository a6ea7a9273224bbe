CREATE TABLE IF NOT EXISTS dsc_discount (
   discount_code VARCHAR PRIMARY KEY,
   config_element VARCHAR NOT NULL,
   typcode VARCHAR,
   application_mthd_code VARCHAR,
   effective_datetime TIMESTAMP NOT NULL,
   expr_datetime TIMESTAMP
);
CREATE TABLE IF NOT EXISTS dsc_discount_cust_group (discount_code VARCHAR, cust_group_id VARCHAR);
CREATE TABLE IF NOT EXISTS dsc_coupon (coupon_id VARCHAR PRIMARY KEY, discount_code VARCHAR);
CREATE TABLE IF NOT EXISTS dsc_discount_item_exclusions (discount_code VARCHAR, item_id VARCHAR);
CREATE TABLE IF NOT EXISTS dsc_discount_item_inclusions (discount_code VARCHAR, item_id VARCHAR);
